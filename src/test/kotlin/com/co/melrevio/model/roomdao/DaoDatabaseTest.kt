/*
 * Room checks that run on Robolectric's SQLite. The first test writes a user and a journey through
 * the DAOs of the database that AppSpace(context) builds, then reads them back. The second test
 * builds a version-20 schema by hand and runs MIGRATION_20_21 on it directly, checking which rows
 * remain.
 */
package com.co.melrevio.model.roomdao

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.co.melrevio.application.AppSpace
import com.co.melrevio.application.MIGRATION_20_21
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DaoDatabaseTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theDatabaseThatAppSpaceBuildsStoresAUserAndAJourney() = runBlocking(Dispatchers.IO) {
        val db = AppSpace(context)
        // The access control text "10,75" must come back unchanged, which the checks below
        // confirm.
        db.dataUserDao().insertAll(
            DataUser(0, "CO", "10,75", 3, "$", "", "", 1, 1, "", "", 1, 44, 1, 1, 1,
                "operador@melrevio.test", 1001, 0, "Operador", "", -5, "", false, 2)
        )
        db.journeyByMobileIdDao().insertAll(JourneyByMobileID(rhwID = "J-1", rhwDistance = "12.5"))

        assertTrue(db.isOpen)
        val user = db.dataUserDao().getCurrentUser()
        assertEquals(1001, user.userID)
        assertEquals("10,75", user.accessControl)
        val journey = db.journeyByMobileIdDao().getAll().single()
        assertEquals("J-1", journey.rhwID)
        // A lookup by the generated id must return a row equal to the one that getAll returned.
        assertEquals(journey, db.journeyByMobileIdDao().findById(journey.id))
    }

    @Test
    fun migration20To21ClearsOnlyTheRememberedDropDownValues() {
        // A plain SQLite helper at version 20 stands in for Room here, so no Room schema checks
        // run before the migration.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name("version20.db")
                .callback(object : SupportSQLiteOpenHelper.Callback(20) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE DropDownListLastValue (id INTEGER PRIMARY KEY, value TEXT)")
                        db.execSQL("CREATE TABLE TextControlData (id INTEGER PRIMARY KEY, frmID TEXT, proControlType TEXT, text TEXT)")
                        db.execSQL("INSERT INTO DropDownListLastValue VALUES (1, 'a')")
                        // Only row 1 has both frmID '3115' and type 'DropDownList'. Row 2 differs
                        // in type and row 3 differs in frmID, so the expected survivors are 2 and
                        // 3.
                        db.execSQL("INSERT INTO TextControlData VALUES (1, '3115', 'DropDownList', 'x'), (2, '3115', 'TextBox', 'y'), (3, '9999', 'DropDownList', 'z')")
                    }

                    // No upgrade path is needed: the file starts at version 20 and the migration
                    // is called by hand.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )
        // Opening the writable database runs onCreate, which builds the tables and seeds the rows.
        val db = helper.writableDatabase

        MIGRATION_20_21.migrate(db)

        // The remembered drop-down table must be left empty.
        db.query("SELECT COUNT(*) FROM DropDownListLastValue").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        db.query("SELECT id FROM TextControlData ORDER BY id").use {
            // Reads ids until moveToNext fails, in ascending order.
            val left = generateSequence { if (it.moveToNext()) it.getInt(0) else null }.toList()
            assertEquals(listOf(2, 3), left)
        }
        helper.close()
    }
}
