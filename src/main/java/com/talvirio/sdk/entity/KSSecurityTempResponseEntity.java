/*
 * Single-field view of a reply carrying only sss; with no setter it defaults to 0.
 */
package com.talvirio.sdk.entity;

/**
 * Reads only sss, which tells a plain answer (2021111) from an encrypted one.
 */
public class KSSecurityTempResponseEntity {
    private int sss;

    public int getSss() {
        return sss;
    }
}
