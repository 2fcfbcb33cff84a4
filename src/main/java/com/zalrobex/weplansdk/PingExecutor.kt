/*
 * Measures latency by running the system ping binary as a child process and parsing its standard
 * output. Each output line is matched by substring to one of four kinds (header, reply, summary,
 * round-trip), parsed by the matching PingLine subclass and fed into a PingTestResult.Builder,
 * which is built once the output ends. Parsing reads fixed token positions in lines split on
 * single spaces, so it relies on the layout described below. A parse failure makes the whole
 * result null instead of partial, and the process is destroyed after reading.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.logger.Logger
import java.io.BufferedReader
import java.io.InputStreamReader

class PingExecutor : MetricCreator<PingTestResult> {

    /**
    Ping structure:
    - HEADER LINE: "PING <url> (<ip>) 56(84) bytes of data."
    - REPLY LINES: [0 *] "64 bytes from <ip>: icmp_seq=1 ttl=56 time=219 ms"
    - SUMMARY LINE: "4 packets transmitted, 4 received, 0% packet loss, time 3017ms"
    - LATENCY LINE: "rtt min/avg/max/mdev = 210/356/673/37 ms"
     */

    override fun createMetric(url: String, packets: Int, interval: Double): PingTestResult? {
        // An empty url returns null without starting any process.
        return if (url.isNotEmpty()) ping(url, packets, interval) else {
            Logger.Log.tag("Ping").info("Ping canceled due to empty url")
            null
        }
    }

    private fun ping(url: String, packets: Int, interval: Double): PingTestResult? {
        // This string is only logged; the process is started from the argument array below.
        val command = "/system/bin/ping -c $packets -i $interval -U $url"
        Logger.Log.tag("Ping").info("command: $command")
        // Each argument is passed on its own so the url cannot add options to the command
        val process = Runtime.getRuntime().exec(
            arrayOf("/system/bin/ping", "-c", packets.toString(), "-i", interval.toString(), "-U", url)
        )
        // Blocks until ping exits; its output is then read from the pipe, and the exit value
        // appears only in the error message.
        val exitValue = process.waitFor()
        // Any index or number-format error from parsing ends here as null, while an IOException
        // from exec is outside this try and reaches the caller.
        val result = try {
            readPingOutput(process, packets, interval)
        } catch (e: Exception) {
            Logger.Log.tag("Ping").error(
                e,
                "Error getting ping from $url with -c $packets -i $interval and exitValue: $exitValue"
            )
            null
        }
        process.destroy()
        return result
    }

    private fun readPingOutput(process: Process, packets: Int, interval: Double): PingTestResult {
        val reader = BufferedReader(
            InputStreamReader(process.inputStream)
        )

        val builder = PingTestResult.Builder()
            .setCount(packets)
            .setInterval((1_000 * interval).toLong())

        // The do-while also hands the final null to handleLine, which ignores it; the loop ends at
        // end of stream.
        do {
            val line = reader.readLine()
            handleLine(builder, line)
        } while (line != null)

        return builder.build()
    }

    private fun handleLine(builder: PingTestResult.Builder, line: String?) {
        line?.let {
            Logger.Log.tag("Ping").info(line)
            // Checked in this order, so a line goes to the first kind it matches. The check for
            // "PING" is case-sensitive, so lines such as "--- host ping statistics ---" or blank
            // lines match nothing and are skipped.
            when {
                isPingHeaderLine(line) -> {
                    val pingHeaderData = PingLine.PingHeaderLine(line).parse()
                    builder
                        .setUrl(pingHeaderData.url)
                        .setIp(pingHeaderData.ip)
                }
                isIcmpSeqLine(line) -> {
                    val packet = PingLine.PingReplyLine(line).parse()
                    builder.addRecord(packet)
                }
                isPacketsLine(line) -> {
                    val packetInfo = PingLine.PingSummaryLine(line).parse()
                    builder.setPacketInfo(packetInfo)
                }
                isMdevLine(line) -> {
                    val latencyInfo = PingLine.PingRttLine(line).parse()
                    builder.setLatencyInfo(latencyInfo)
                }
                else -> Unit
            }
        }
    }

    private sealed class PingLine<DATA>(private val line: String) {
        /**
         * Splitting on a single space means a double space yields an empty token and shifts every
         * index after it.
         */
        private val tokens: List<String> = line.split(" ")
        protected val allTokens get() = tokens

        override fun toString(): String = line

        class PingRttLine(line: String) : PingLine<PingTest.PingStats.PingLatencyInfo>(line) {
            fun parse(): PingTest.PingStats.PingLatencyInfo {
                // "rtt min/avg/max/mdev = 210/356/673/37 ms" has token 3 = "210/356/673/37",
                // giving min 210, avg 356, max 673 and mDev 37.
                val latencyData = allTokens[3].split("/")

                return PingRttData(
                    min = latencyData[0].toDouble(),
                    avg = latencyData[1].toDouble(),
                    max = latencyData[2].toDouble(),
                    mDev = latencyData[3].toDouble()
                )
            }

            private class PingRttData(
                private val min: Double,
                private val max: Double,
                private val avg: Double,
                private val mDev: Double
            ) : PingTest.PingStats.PingLatencyInfo {
                override fun getMin(): Double = min
                override fun getMax(): Double = max
                override fun getAvg(): Double = avg
                override fun getMDev(): Double = mDev
            }
        }

        class PingSummaryLine(line: String) :
            PingLine<PingTest.PingStats.PingPacketInfo>(line) {
            fun parse(): PingTest.PingStats.PingPacketInfo {

                // "4 packets transmitted, 4 received, 0% packet loss, time 3017ms" gives token 0 =
                // 4, token 3 = 4, the token ending in "%" = "0%" giving 0.0, and the last token =
                // "3017ms" giving 3017.
                return PingSummaryData(
                    transmitted = allTokens[0].toInt(),
                    received = allTokens[3].toInt(),
                    loss = allTokens.first { it.endsWith("%") }.split("%")[0].toDouble(),
                    time = allTokens.last().split("m")[0].toInt()
                )
            }

            private class PingSummaryData(
                private val transmitted: Int,
                private val received: Int,
                private val loss: Double,
                private val time: Int
            ) : PingTest.PingStats.PingPacketInfo {
                override fun getTransmitted(): Int = transmitted
                override fun getReceived(): Int = received
                override fun getLoss(): Double = loss
                override fun getTime(): Int = time
            }

        }

        class PingReplyLine(line: String) :
            PingLine<PingTest.PingPacket>(line) {
            private val replyLine = line
            fun parse(): PingTest.PingPacket {
                // A "(" appears only when the reply names a host as well as an address; without
                // one, the address is the fourth token.
                return if (replyLine.contains("("))
                    parseFullReply()
                else
                    parseShortReply()
            }

            private fun parseFullReply(): PingTest.PingPacket {

                return PingReplyFullData(
                    packetSize = allTokens[0].toInt(),
                    url = allTokens[3],
                    ip = allTokens[4].substring(1, allTokens[4].length - 2),
                    icmpSeq = allTokens[5].split("=")[1].toInt(),
                    ttl = allTokens[6].split("=")[1].toInt(),
                    time = allTokens[7].split("=")[1].toDouble()
                )
            }

            private fun parseShortReply(): PingTest.PingPacket {
                return PingReplyShortData(
                    packetSize = allTokens[0].toInt(),
                    ip = allTokens[3].removeSuffix(":"),
                    icmpSeq = allTokens[4].split("=")[1].toInt(),
                    ttl = allTokens[5].split("=")[1].toInt(),
                    time = allTokens[6].split("=")[1].toDouble()
                )
            }

            private class PingReplyFullData(
                private val packetSize: Int,
                private val url: String,
                private val ip: String,
                private val icmpSeq: Int,
                private val ttl: Int,
                private val time: Double
            ) : PingTest.PingPacket {
                override fun getPacketSize(): Int = packetSize
                override fun getUrl(): String = url
                override fun getIp(): String = ip
                override fun getIcmpSeq(): Int = icmpSeq
                override fun getTtl(): Int = ttl
                override fun getTime(): Double = time
            }

            private class PingReplyShortData(
                private val packetSize: Int,
                private val ip: String,
                private val icmpSeq: Int,
                private val ttl: Int,
                private val time: Double
            ) : PingTest.PingPacket {
                override fun getPacketSize(): Int = packetSize
                override fun getIp(): String = ip
                override fun getIcmpSeq(): Int = icmpSeq
                override fun getTtl(): Int = ttl
                override fun getTime(): Double = time
                /**
                 * Short replies carry no host name, so this getter returns an empty string.
                 */
                override fun getUrl() = ""
            }
        }

        class PingHeaderLine(line: String) :
            PingLine<BaseData>(line) {
            fun parse(): BaseData {
                return BaseData(
                    url = allTokens[1],
                    ip = allTokens[2].substring(1, allTokens[2].length - 1)
                )
            }
        }
    }

    private fun isMdevLine(line: String) = line.contains("mdev")

    private fun isPacketsLine(line: String) = line.contains("packets")

    private fun isIcmpSeqLine(line: String) = line.contains("icmp_seq")

    private fun isPingHeaderLine(line: String) = line.contains("PING")

    /**
     * Holds the header's url and ip until handleLine copies them into the builder.
     */
    private data class BaseData(val url: String, val ip: String)

}
