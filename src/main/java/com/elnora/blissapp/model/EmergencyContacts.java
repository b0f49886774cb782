package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * Element type of DetailProfileResponse.emergencycontactinfo. Nothing reads its entries.
 */
public class EmergencyContacts implements Serializable {
}
