/*
 * Tests Login_Entry's saved accounts. dealAccount stores an account with the password held in
 * MainActivity.m_tempStr_2, and each later init reads the accounts back and fills the name field.
 * The second test seeds the old SgsUserTable directly and checks that opening the screen carries
 * all its rows over.
 */
package com.bf.sgs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bf.sgs.Def;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.hdexp.R;

@RunWith(RobolectricTestRunner.class)
public class LoginEntryAccountsTest {

	Login_Entry openEntry(MainActivity act) {
		Login_Entry entry = new Login_Entry(act, act);
		entry.init();
		return entry;
	}

	@Test
	public void rememberedAccountIsListedOnTheNextVisitAndItsDeleteRemovesIt() {
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		Def.isAutoLogin = false;
		// a login succeeded with "remember password" on
		MainActivity.m_tempStr_2 = "secret";
		openEntry(act).dealAccount("alice");

		Login_Entry next = openEntry(act);
		assertEquals("alice", next.m_accountInfo.get(0).Name);
		assertEquals("secret", next.m_accountInfo.get(0).Pwd);
		assertEquals("alice", next.UserName.getText().toString());

		// the account picker lists it; its delete button removes it from the database
		next.doActionUp(next.button_UserList.getPos_x() + 1, next.button_UserList.getPos_y() + 1);
		next.ll.getChildAt(0).findViewById(R.id.LoginCancel).performClick();
		// Once the only account is deleted, m_accountInfo is null, not an empty list.
		assertNull(openEntry(act).m_accountInfo);
	}

	/** Accounts saved in the old table all move to the new one on the first visit. */
	@Test
	public void everyAccountOfTheOldTableMovesToTheNewOne() {
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Seeds the old table in the app's database before any entry screen has opened.
		SQLiteDatabase db = act.openOrCreateDatabase("SgsAndroid.db", Context.MODE_PRIVATE, null);
		db.execSQL("create table SgsUserTable (name text primary key, pwd text, rempwd integer)");
		db.execSQL("insert into SgsUserTable values (?, ?, ?)", new Object[] { "alice", "a", 1 });
		db.execSQL("insert into SgsUserTable values (?, ?, ?)", new Object[] { "bob", "b", 1 });
		db.close();
		// The first visit moves the rows over and the second reads the result, so both rows must
		// be there exactly once.
		openEntry(act);
		assertEquals(2, openEntry(act).m_accountInfo.size());
	}
}
