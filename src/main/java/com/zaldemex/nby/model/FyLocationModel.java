package com.zaldemex.nby.model;

import java.io.Serializable;

/**
 * A user's reported position. Longitude and latitude are in millionths of a degree, timeSync in
 * seconds. MapToObj fills the fields from the Flutter event's map, Gson from the saved JSON.
 */
public class FyLocationModel implements Serializable {
    String userId;
    String userName;
    long longitude;
    long latitude;
    long timeSync;
    String fileName;
    String imageUrl;
    int userFreq;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getLongitude() {
        return longitude;
    }

    public long getLatitude() {
        return latitude;
    }

    public long getTimeSync() {
        return timeSync;
    }

    public String getFileName() {
        return fileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getUserFreq() {
        return userFreq;
    }

    @Override
    public String toString() {
        return "FyLocationModel{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", timeSync=" + timeSync +
                ", fileName='" + fileName + '\'' +
                ", userFreq=" + userFreq +
                '}';
    }
}
