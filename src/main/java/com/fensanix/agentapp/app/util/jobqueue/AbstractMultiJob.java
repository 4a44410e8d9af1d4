/*
 * Runs a list of injectable jobs in order as one job. execute resolves the current step by class
 * as a fresh instance and sets itself as that step's listener, so each completion re-enters
 * execute and moves on. Once the resolved step is already complete, it reports itself complete to
 * its own listener.
 */
package com.fensanix.agentapp.app.util.jobqueue;

import com.fensanix.agentapp.app.util.jobqueue.error.MultipleError;
import com.fensanix.agentapp.app.util.jobqueue.error.RequestError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractMultiJob<V, T extends InjectJob<V>> implements InjectJob<V>, JobCompleteListener {

    private static final int ERROR_LIMIT = 1;

    protected List<T> jobList = new ArrayList<>();
    /**
     * Failures are keyed by the failing job's class, and this same map object is handed to
     * MultipleError.
     */
    protected Map<Class, List<JobError>> errors = new HashMap<>();
    protected Job job;
    protected InjectionProvider injectionProvider;
    protected JobCompleteListener listener;

    @Override
    public void setCompleteListener(JobCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void setInjectionProvider(InjectionProvider injectionProvider) {
        this.injectionProvider = injectionProvider;
    }

    @Override
    public void execute() {
        // The step is resolved again on every call, so a step that has completed since is skipped.
        job = getCurrentJob(job);
        if (!job.isCompleted()) {
            job.setInjectionProvider(injectionProvider);
            job.setCompleteListener(this);
            job.execute();
        } else {
            listener.onJobCompleted(this);
        }
    }

    @Override
    public abstract boolean isCompleted();

    @Override
    public abstract Job construct(InjectionProvider injectionProvider);

    /**
     * jobList must not be empty, and a null job starts from the first entry. Example: with steps
     * A, B and C where A is complete, the fresh A reports complete, so the call recurses with B
     * and returns a fresh B.
     */
    protected Job getCurrentJob(Job job) {
        if (job == null) {
            job = jobList.get(0);
        }
        for (int i = 0; i < jobList.size(); i++) {
            T checkJob = jobList.get(i);
            if (checkJob.getClass() == job.getClass()) {
                // a fresh instance of the matching job class is built for every run
                InjectJob currentJob = checkJob;
                // If instantiation fails, the list's own instance is used as it is.
                try {
                    currentJob = checkJob.getClass().newInstance();
                    currentJob.inject(getInject());
                    currentJob.construct(injectionProvider);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // The last step is returned even when complete, which lets execute report
                // completion.
                if (currentJob.isCompleted() && i != jobList.size() - 1) {
                    return getCurrentJob(jobList.get(++i));
                }
                return currentJob;
            }
        }
        // This is reached when no entry has the same class as job.
        return null;
    }

    @Override
    public void onJobCompleted(Job job) {
        execute();
    }

    @Override
    public void onJobFailed(Job job, JobError error) {
        List<JobError> errorList = errors.get(job.getClass());
        if (errorList == null) {
            errorList = new ArrayList<>();
            errors.put(job.getClass(), errorList);
        }
        errorList.add(error);

        if (errorList.size() < ERROR_LIMIT && !RequestError.isError(error)) {
            execute();
        } else {
            listener.onJobFailed(this, new MultipleError(errors, error));
        }
    }

    public abstract V getInject();
}
