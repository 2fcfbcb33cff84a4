/*
 * Single completion callback exposed by a prepaid reset dialog view.
 */
package com.zalrobex.phonestats.ui.summary.prepaid;

public interface PrepaidResetDialogView {
    void done();
}
