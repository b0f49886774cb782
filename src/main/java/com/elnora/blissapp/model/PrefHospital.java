package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * Type of Preferences.hospital_pref. Nothing reads its content.
 */
public class PrefHospital implements Serializable {
}
