/*
 * Holds constant integer identifiers for XML resources, letting code refer to each resource by
 * name rather than number.
 */
package com.ralbenex.accountservices;

public final class R$xml {
    public static final int m3_button_group_child_size_change = 0x7f130008;
    public static final int m3_split_button_inner_corner_size_state_list = 0x7f130009;
    public static final int m3expressive_button_shape_state_list = 0x7f13000a;
    public static final int m3expressive_connected_buttons_inner_corner_size_state_list = 0x7f13000b;
    public static final int util_code_provider_paths = 0x7f13000e;

    /**
     * A private constructor blocks instantiation, so only the static fields are used.
     */
    private R$xml() {
    }
}
