/*
 * The connection kinds NetworkUtils reports; NONE means no active network or one that is not
 * connected.
 */
package com.zaldemex.nby.model;

public enum NetworkStatus {
    NONE,
    WIFI,
    MOBILE,
    OTHER,
}
