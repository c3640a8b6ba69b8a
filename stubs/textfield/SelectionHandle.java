// Stand-in for Jetpack Compose foundation text Handle (alias textfield.SelectionHandle).
package textfield;

public enum SelectionHandle { Cursor, Start, Insertion }
