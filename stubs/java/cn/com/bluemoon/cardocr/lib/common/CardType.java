// Stand-in for the bank-card OCR library (not served): CardType, the members the app calls.
package cn.com.bluemoon.cardocr.lib.common;

public final class CardType {
    public static final int TYPE_BANK = 1;

    private CardType() {
    }
}
