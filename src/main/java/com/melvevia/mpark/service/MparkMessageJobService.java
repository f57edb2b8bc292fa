/*
 * Scheduled job that launches the booth scanning service; returning false from onStartJob marks
 * the job as done as soon as the call returns.
 */
package com.melvevia.mpark.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.melvevia.mpark.resources.Resources;

public class MparkMessageJobService extends JobService {

	@Override
	public boolean onStartJob(JobParameters params) {
		Resources.setPrintLine("MparkMessageJobService >> starting booth scanning");
		Resources.startMparkBoothService(this);
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		// False asks the scheduler not to reschedule an interrupted run.
		return false;
	}
}
