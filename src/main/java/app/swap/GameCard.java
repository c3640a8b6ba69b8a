/*
 * Immutable value of three strings and an int, whose equality, hash and text form are all built
 * from the same four fields.
 */
package app.swap;

public final class GameCard {
    public final String id;
    public final String title;
    public final String sub;
    public final int art;

    public GameCard(String id, String title, String sub, int art) {
        this.id = id;
        this.title = title;
        this.sub = sub;
        this.art = art;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise the other object must be a GameCard whose
        // id, title and sub match under kotlin.jvm.internal.Intrinsics.areEqual and whose art is the same int.
        if (this != obj) {
            if (!(obj instanceof GameCard)) {
                return false;
            }
            GameCard gameCard = (GameCard) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, gameCard.id)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, gameCard.title)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sub, gameCard.sub)) {
                return false;
            }
            if (this.art != gameCard.art) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from id.hashCode() times 31, so a null id throws NullPointerException here. title
        // and sub are then folded in with 31, and art's hash is added last.
        int hash = ((this.id.hashCode() * 31 + this.title.hashCode()) * 31 + this.sub.hashCode()) * 31;
        return Integer.hashCode(this.art) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GameCard(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", sub=");
        sb.append(this.sub);
        sb.append(", art=");
        return strings.StringConcat.appendTail(sb, this.art, ")");
    }
}
