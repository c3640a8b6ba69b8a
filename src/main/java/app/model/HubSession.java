/*
 * Declares a final class extending k_2 with two public c_2 fields.
 */
package app.model;

import N.k_2;

import O1.c_2;

import i0.l_2;

public final class HubSession extends k_2 implements l_2 {
    public c_2 primaryHandler;
    public c_2 secondaryHandler;
}
