/*
 * Copies the class id, student id and command extras of each received broadcast into static
 * fields, replacing whatever the previous broadcast stored there. createInstance keeps a single
 * shared receiver object in another static field.
 */
package com.zalrara.tgareceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TGABroadcastReceiver extends BroadcastReceiver {
	
	// =================================================
	// Data
	// =================================================
	
	public static TGABroadcastReceiver instance;
	public static String classId;
	public static String studentId;
	public static String command;
	
	// =================================================
	// Override
	// =================================================

	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		String candidateClassId = intent.getStringExtra("TGA-classid");
		String candidateStudentId = intent.getStringExtra("TGA-studentid");
		String candidateCommand = intent.getStringExtra("TGA-command");
				
		// The ids are kept only as a pair. If either extra is missing, both fields are cleared, so
		// the two ids always come from the same broadcast.
		if (candidateClassId != null && candidateStudentId != null) {
			classId = candidateClassId;
			studentId = candidateStudentId;
		} else {
			classId = null;
			studentId = null;
		}
		
		// A broadcast without a command clears the command from the previous broadcast.
		if (candidateCommand != null) {
			command = candidateCommand;
		} else {
			command = null;
		}
	}
	
	
	// ===============================================
	// Public 
	// ===============================================
	
	public static void createInstance() {
		// Creates the shared receiver on the first call only, and later calls keep the existing
		// object.
		if (instance == null) {
			instance = new TGABroadcastReceiver();
		}
	}
	

}
