/*
 * Stand-in for com.firebase.jobdispatcher.Job (firebase-jobdispatcher is not served here).
 */
package com.firebase.jobdispatcher;

/**
 * A job to run by a {@link JobService}.
 */
public final class Job implements JobParameters {

    final Class<? extends JobService> service;
    final String tag;
    final boolean recurring;
    final int[] constraints;
    final boolean replaceCurrent;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        recurring = builder.recurring;
        constraints = builder.constraints;
        replaceCurrent = builder.replaceCurrent;
    }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * @return true when the job may only run with a connected network
     */
    boolean needsNetwork() {
        for (int constraint : constraints) {
            if (constraint == Constraint.ON_ANY_NETWORK) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a {@link Job}; get one from {@link FirebaseJobDispatcher#newJobBuilder()}.
     */
    public static final class Builder {

        private Class<? extends JobService> service;
        private String tag;
        private boolean recurring;
        private int[] constraints = new int[0];
        private boolean replaceCurrent;

        Builder() {
        }

        /**
         * @param service the JobService class that runs the job
         * @return this builder
         */
        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        /**
         * @param tag the job's unique tag
         * @return this builder
         */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * @param recurring true to keep the job after each run
         * @return this builder
         */
        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /**
         * The stand-in keeps jobs for the run only, so the lifetime changes nothing.
         *
         * @param lifetime 1 until the next boot, 2 forever
         * @return this builder
         */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        /**
         * The host runs jobs when it calls FirebaseJobDispatcher.runPending, so the window changes nothing.
         *
         * @param trigger when the job may run
         * @return this builder
         */
        public Builder setTrigger(JobTrigger trigger) {
            return this;
        }

        /**
         * @param constraints {@link Constraint} values
         * @return this builder
         */
        public Builder setConstraints(int... constraints) {
            this.constraints = constraints.clone();
            return this;
        }

        /**
         * @param replaceCurrent true to replace a job already scheduled under the same tag
         * @return this builder
         */
        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        /**
         * @return the job
         * @throws IllegalArgumentException when the service or the tag is missing
         */
        public Job build() {
            if (service == null || tag == null || tag.isEmpty()) {
                throw new IllegalArgumentException("A job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
