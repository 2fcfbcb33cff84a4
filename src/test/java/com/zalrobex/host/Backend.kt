package com.zalrobex.host

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Files
import kotlin.concurrent.thread

/** The backend stand-in (stubs/backend) on a free port of this machine, with the setting pointed at it. */
class Backend(port: Int = 0, val data: File = Files.createTempDirectory("sdk-backend").toFile()) {

    private val process = ProcessBuilder("python3", "stubs/backend/sdk_backend.py", "--port", "$port", "--data", data.path)
        .redirectErrorStream(true).start()
    val address: String

    init {
        val output = process.inputStream.bufferedReader()
        address = Regex("http://127\\.0\\.0\\.1:\\d+/").find(output.readLine())!!.value
        System.setProperty("sdk.api.url", address)
        thread(isDaemon = true) { output.forEachLine { println("[backend] $it") } }
    }

    fun state(): JsonObject = JsonParser.parseString(File(data, "state.json").readText()).asJsonObject

    /** Stops the server and waits for its port to close. */
    fun stop() {
        process.destroy()
        process.waitFor()
    }
}
