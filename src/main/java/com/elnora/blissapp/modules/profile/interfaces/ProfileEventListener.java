/*
 * Callbacks for profile loading and profile updating: each success receives the parsed profile
 * data, and each error receives a message string.
 */
package com.elnora.blissapp.modules.profile.interfaces;

import com.elnora.blissapp.modules.profile.models.ProfileDataRersponse;

@SuppressWarnings("WeakerAccess")
public interface ProfileEventListener {

    void onProfileEventSuccess(ProfileDataRersponse profileData);
    void onProfileEnentError(String message);

    void onProfileEventUpdateSuccess(ProfileDataRersponse profileData);
    void onProfileEventUpdateError(String message);
}
