package com.melnoro.jiayibao.util;

/**
 * Holder type of the mTabManager field of the base activities; nothing uses a member of it.
 */
public class PageFragmentManager {
}
