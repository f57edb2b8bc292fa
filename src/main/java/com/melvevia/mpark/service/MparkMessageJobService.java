package com.melvevia.mpark.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.melvevia.mpark.resources.Resources;

// Job scheduled on boot from Android N on (in place of MparkGeoFenceService): starts the booth scanning.
public class MparkMessageJobService extends JobService {

	@Override
	public boolean onStartJob(JobParameters params) {
		Resources.setPrintLine("MparkMessageJobService >> starting booth scanning");
		Resources.startMparkBoothService(this);
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		return false;
	}
}
