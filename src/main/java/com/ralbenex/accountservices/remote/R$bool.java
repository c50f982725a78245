/*
 * Holds three boolean resource IDs as int constants, all under package 0x7f with type byte 0x04.
 */
package com.ralbenex.accountservices.remote;

/** Resource ID class */
public final class R$bool {
  private R$bool() {}

  public static final int abc_action_bar_embed_tabs = 0x7f040000;
  public static final int abc_config_actionMenuItemAllCaps = 0x7f040001;
  public static final int mtrl_btn_textappearance_all_caps = 0x7f040005;
}
