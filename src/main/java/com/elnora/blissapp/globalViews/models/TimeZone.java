package com.elnora.blissapp.globalViews.models;

/**
 * Element type of CountrySettings.timezone. Nothing reads its entries.
 */
public class TimeZone {
}
