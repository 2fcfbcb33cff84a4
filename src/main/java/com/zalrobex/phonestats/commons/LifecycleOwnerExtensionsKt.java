/*
 * Subscribes a callback to the repository's live current app mode, tied to the owner's lifecycle,
 * so it fires on mode changes only while the owner is active and is removed on destroy.
 */
package com.zalrobex.phonestats.commons;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.zalrobex.phonestats.domain.mode.AppMode;
import com.zalrobex.phonestats.domain.mode.AppModeRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LifecycleOwnerExtensionsKt {

public static final void observeAppModeChanges(LifecycleOwner $this$observeAppModeChanges, AppModeRepository appModeRepository, final Function1<? super AppMode, Unit> $doAction) {
	appModeRepository.getLiveCurrentAppMode().observe($this$observeAppModeChanges, new Observer<AppMode>() {
		
			@Override
			public final void onChanged(AppMode it) {
				// LiveData also passes the latest value when the owner becomes active, so the
				// callback can run without a fresh change.
				$doAction.invoke(it);
			}
	});
}

}
