/*
 * Builds the semantics text for one colour choice and passes it to o0.r_2.d. Team 0 gives a fixed
 * team-colour phrase; any other team gives a numbered, optionally selected phrase.
 */
package app.arena;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TeamColourDescriber extends Lambda implements Function1 {
    public final int team;
    public final String name;
    public final int index;
    public final boolean selected;

    public TeamColourDescriber(int team, int index, String name, boolean selected) {
        super(1);
        this.team = team;
        this.name = name;
        this.index = index;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object arg) {
        o0.i_2 semantics = (o0.i_2) arg;
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        String description;
        if (this.team == 0) {
            // For team 0, index and selected are ignored.
            description = this.name + ": team colour";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(this.name);
            sb.append(" ");
            // The index is shown one-based: name "Hair", index 2 and selected true give "Hair 3,
            // selected".
            sb.append(this.index + 1);
            sb.append(this.selected ? ", selected" : "");
            description = sb.toString();
        }
        o0.r_2.d(semantics, description);
        return Unit.INSTANCE;
    }
}
