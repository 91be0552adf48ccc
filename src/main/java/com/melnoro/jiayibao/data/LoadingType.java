/*
 * Plain enum of five constants with no fields or methods of its own.
 */
package com.melnoro.jiayibao.data;

public enum LoadingType {
	TypeNone,
	TypeDialog,
	TypeInside,
	LoadingType,
	TypeGif
}
