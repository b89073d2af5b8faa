/*
 * Serializable holder for a channel's name, frequency and sequence number, filled reflectively
 * from a Flutter event map by matching these field names to the map's keys.
 */
package com.zaldemex.nby.model;

import java.io.Serializable;

public class ChannelModel implements Serializable {
    String channelName;
    /**
     * Reflection fills the int fields only from Integer or narrower boxed values; a Long or Double
     * in the map makes the copy throw.
     */
    int channelFreq;
    int channelSeq;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getChannelFreq() {
        return channelFreq;
    }

    public void setChannelFreq(int channelFreq) {
        this.channelFreq = channelFreq;
    }

    public int getChannelSeq() {
        return channelSeq;
    }

    public void setChannelSeq(int channelSeq) {
        this.channelSeq = channelSeq;
    }

    @Override
    public String toString() {
        return "ChannelModel{" +
                "channelName='" + channelName + '\'' +
                ", channelFreq=" + channelFreq +
                ", channelSeq=" + channelSeq +
                '}';
    }
}
