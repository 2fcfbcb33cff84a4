/*
 * Looks up carrier cell info for cell ids; the default conversion takes each cell stat's
 * getNonEncriptedCellId value, drops repeats and passes the ids to getCellList.
 */
package com.zalrobex.sdk.stats.domain.carrier;

import com.zalrobex.sdk.stats.domain.carrier.cell.CarrierCellInfo;
import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface CarrierRepository {

	List<CarrierCellInfo> getCellList(List<String> list);

	List<CarrierCellInfo> getCarrierCellInfoList(List<? extends CellStat<CellIdentityStat, CellSignalStat>> list);

	/**
	 * Holds the default body of getCarrierCellInfoList as a static method; an implementation
	 * delegates here, passing itself as the repository.
	 */
	public static final class DefaultImpls {

		public static List<CarrierCellInfo> getCarrierCellInfoList(CarrierRepository carrierRepository, List<? extends CellStat<CellIdentityStat, CellSignalStat>> list) {
			Intrinsics.checkNotNullParameter(list, "cellStatList");
			Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
			for (CellStat identity : list) {
				arrayList.add(identity.getIdentity().getNonEncriptedCellId());
			}
			// distinct keeps first occurrences in order, so ids [A, B, A] become [A, B] and
			// getCellList sees each cell once.
			return carrierRepository.getCellList(CollectionsKt.distinct(arrayList));
		}
	}
}
