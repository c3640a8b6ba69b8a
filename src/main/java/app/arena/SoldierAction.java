/*
 * Placeholder for the soldier look editor's action (WalletContent index 0), which the games' part
 * (issue 11) fills.
 */
package app.arena;

public interface SoldierAction {}
