/*
 * Generic contract for an object that produces a T through build().
 */
package com.zalrobex.phonestats;

public interface IBuilder<T> {

    T build();
}
