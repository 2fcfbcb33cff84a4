package com.zalrobex.weplansdk;

/**
 * Raw subclass of c.d.c.z.a whose type GsonSerializer puts in an error log.
 */
public final class TypeTokenHolder extends c.d.c.z.a {
	TypeTokenHolder() {
	}
}
