package com.zalrobex.weplansdk;

/**
 * Raw subclass of com.google.gson.reflect.TypeToken whose type GsonSerializer puts in an error log.
 */
public final class TypeTokenHolder extends com.google.gson.reflect.TypeToken {
	TypeTokenHolder() {
	}
}
