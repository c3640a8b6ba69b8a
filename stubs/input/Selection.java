// Stand-in for Jetpack Compose foundation text field value (alias input.Selection; range = selection TextRange, pendingRange = composition).
package input;

public class Selection {
    public long range;
    public Long pendingRange;
}
