package com.zalrobex.weplansdk

/**
 * LTE operating band of a downlink EARFCN (3GPP TS 36.101, table 5.7.3-1): band number, duplex
 * type, downlink carrier frequency in MHz and the EARFCN range of the band. An EARFCN outside
 * every known band gives band -1, type UNKNOWN, frequency 0 and no channels.
 */
class RadioTechnology private constructor(private val band: LteBand?, private val earfcn: Int) {

    enum class Type { FDD, TDD, SDL, UNKNOWN }

    fun getBand(): Int = band?.number ?: -1

    fun getType(): Type = band?.type ?: Type.UNKNOWN

    /** F_DL = F_DL_low + 0.1 * (N_DL - N_Offs-DL) */
    fun getFrequency(): Double = band?.let { it.downlinkLow + 0.1 * (earfcn - it.firstEarfcn) } ?: 0.0

    /** First and last EARFCN of the band. */
    fun getChannels(): List<Int> = band?.let { listOf(it.firstEarfcn, it.lastEarfcn) } ?: emptyList()

    private class LteBand(
        val number: Int,
        val type: Type,
        val downlinkLow: Double,
        val firstEarfcn: Int,
        val lastEarfcn: Int
    )

    companion object {
        private val bands = listOf(
            LteBand(1, Type.FDD, 2110.0, 0, 599),
            LteBand(2, Type.FDD, 1930.0, 600, 1199),
            LteBand(3, Type.FDD, 1805.0, 1200, 1949),
            LteBand(4, Type.FDD, 2110.0, 1950, 2399),
            LteBand(5, Type.FDD, 869.0, 2400, 2649),
            LteBand(7, Type.FDD, 2620.0, 2750, 3449),
            LteBand(8, Type.FDD, 925.0, 3450, 3799),
            LteBand(11, Type.FDD, 1475.9, 4750, 4949),
            LteBand(12, Type.FDD, 729.0, 5010, 5179),
            LteBand(13, Type.FDD, 746.0, 5180, 5279),
            LteBand(14, Type.FDD, 758.0, 5280, 5379),
            LteBand(17, Type.FDD, 734.0, 5730, 5849),
            LteBand(18, Type.FDD, 860.0, 5850, 5999),
            LteBand(19, Type.FDD, 875.0, 6000, 6149),
            LteBand(20, Type.FDD, 791.0, 6150, 6449),
            LteBand(21, Type.FDD, 1495.9, 6450, 6599),
            LteBand(25, Type.FDD, 1930.0, 8040, 8689),
            LteBand(26, Type.FDD, 859.0, 8690, 9039),
            LteBand(28, Type.FDD, 758.0, 9210, 9659),
            LteBand(29, Type.SDL, 717.0, 9660, 9769),
            LteBand(30, Type.FDD, 2350.0, 9770, 9869),
            LteBand(32, Type.SDL, 1452.0, 9920, 10359),
            LteBand(38, Type.TDD, 2570.0, 37750, 38249),
            LteBand(39, Type.TDD, 1880.0, 38250, 38649),
            LteBand(40, Type.TDD, 2300.0, 38650, 39649),
            LteBand(41, Type.TDD, 2496.0, 39650, 41589),
            LteBand(42, Type.TDD, 3400.0, 41590, 43589),
            LteBand(43, Type.TDD, 3600.0, 43590, 45589),
            LteBand(66, Type.FDD, 2110.0, 66436, 67335),
            LteBand(71, Type.FDD, 617.0, 68586, 68935)
        )

        @JvmStatic
        fun fromEarfcn(earfcn: Int): RadioTechnology =
            RadioTechnology(bands.firstOrNull { earfcn in it.firstEarfcn..it.lastEarfcn }, earfcn)
    }
}
