package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * Element type of ExpandListResponse.tabs. Nothing reads its entries.
 */
public class ActivitiesBean implements Serializable {
}
