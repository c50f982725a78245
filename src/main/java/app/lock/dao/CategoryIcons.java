/*
 * Maps a booking category index to its drawable resource id by a direct array lookup.
 */
package app.lock.dao;

/**
 * Icon of each booking category, by the index MakeNoteActivity gives it (its pattern): 0-23
 * expenses, 24-27 income.
 */
public final class CategoryIcons {
    /**
     * Position n is the icon of category n, so reordering entries would change the icon shown for
     * every stored row with that pattern.
     */
    private static final int[] ICONS = {
            R.drawable.note_dining, R.drawable.note_fruit, R.drawable.note_vegetables, R.drawable.note_snacks,
            R.drawable.note_breakfast, R.drawable.note_lunch, R.drawable.note_supper, R.drawable.note_drinks,
            R.drawable.note_every, R.drawable.note_shopping, R.drawable.note_homes, R.drawable.note_vehicles,
            R.drawable.note_rooms, R.drawable.note_pets, R.drawable.note_digital, R.drawable.note_medical,
            R.drawable.note_communicates, R.drawable.note_dress, R.drawable.note_learn, R.drawable.note_travel,
            R.drawable.note_recreation, R.drawable.note_friend, R.drawable.note_social, R.drawable.note_loan,
            R.drawable.note_wage, R.drawable.note_financial, R.drawable.note_red_packet, R.drawable.note_job
    };

    /**
     * Indexes ICONS directly: pattern 9 gives note_shopping and pattern 24 gives note_wage. A
     * value outside 0-27 throws ArrayIndexOutOfBoundsException.
     */
    public static int getResId(int pattern) {
        return ICONS[pattern];
    }
}
