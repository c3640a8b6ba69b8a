/*
 * Declares a final class extending k_2 with two public Function1 fields.
 */
package app.model;

import N.k_2;

import kotlin.jvm.functions.Function1;

import i0.l_2;

public final class HubSession extends k_2 implements l_2 {
    public Function1 primaryHandler;
    public Function1 secondaryHandler;
}
