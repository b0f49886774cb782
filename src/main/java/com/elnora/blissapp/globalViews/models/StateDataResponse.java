package com.elnora.blissapp.globalViews.models;

/**
 * Result type of OnFetchStatesEvent, which nothing implements.
 */
public class StateDataResponse {
}
