package com.elnora.blissapp.model;

/**
 * Body type of the older interfaces.OnLiveUsernameCheckEvents, which nothing implements. The
 * username check in use goes through registration.carerecipient.api.json.LiveUsername.
 */
public class LiveUsername {
}
