/*
 * Copies a database bundled in the app's assets into the app's database path and reports success
 * as a Boolean instead of throwing.
 */
package com.zalrobex.sdk.stats.repository;

import android.content.Context;

import com.zalrobex.utils.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;

internal object DatabaseUtils {

    // Copies the bundled asset database into the app's database directory
    fun copyDataBaseFromAsset(context: Context?, database: File, databaseName: String): Boolean {
        return context?.let {
            try {
                // This creates the parent directories and an empty file at database. The bytes are
                // written to getDatabasePath(databaseName), which is a different file unless
                // database points there.
                database.parentFile.mkdirs()
                database.createNewFile()

                val databaseInput = it
                        .applicationContext
                        .assets.open(databaseName)
                val outputFilename = it.getDatabasePath(databaseName).absolutePath
                val databaseOutPut = FileOutputStream(outputFilename)

                val buffer = ByteArray(1024)

                // The loop stops when read returns 0 or -1 at the end of the stream. A 2500-byte
                // asset is written as chunks of 1024, 1024 and 452 bytes.
                var length = databaseInput.read(buffer)
                while (length > 0) {
                    databaseOutPut.write(buffer, 0, length)
                    length = databaseInput.read(buffer)
                }

                databaseOutPut.flush()
                databaseOutPut.close()
                databaseInput.close()

                true
            } catch (e: Exception) {
                // Any exception during the copy is logged and returns false, and a null context
                // also yields false.
                Logger.error(e, "Error on copyDataBaseFromAsset")
                false
            }
        } ?: false
    }
}
