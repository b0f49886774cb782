package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * Type of Preferences.homehealth_pref. Nothing reads its content.
 */
public class PrefAgency implements Serializable {
}
