package n

import android.database.sqlite.SQLiteDatabase

/** Stand-in (Adobe data-queue internals, shrunk): one database operation of the queue. */
interface a_2 {
    fun a(database: SQLiteDatabase?): Boolean
}
