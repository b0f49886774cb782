package com.elnora.blissapp.model;

/**
 * Element type of DetailedProfileMain.system_tags. Nothing in the app reads the system tags, so
 * no fields are declared; Gson skips the tag objects' members.
 */
public class DPSystemTags {
}
