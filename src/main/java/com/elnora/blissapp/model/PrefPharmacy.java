package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * Type of Preferences.pharmacy_pref. Nothing reads its content.
 */
public class PrefPharmacy implements Serializable {
}
