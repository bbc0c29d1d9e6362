/*
 * Holds the string keys for a set of models, the four right-angle rotation values and the client's
 * integer result codes, grouped into nested interfaces. Each interface also has a Companion
 * singleton, reached through its COMPANION field, that repeats or wraps the same values, so
 * callers can read them either as interface constants or through that instance. The model keys are
 * the only mutable state here: they are plain static fields shared by every caller.
 */
package com.galravan.beauty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Constants {

    public interface Model {
        Companion COMPANION = Companion.$$INSTANCE;

        /**
         * The model keys are static fields that are not final, so any code may reassign them, and
         * that change is seen by every caller. Each getter returns the field's value at the moment
         * of the call, not a copy taken earlier.
         */
        final class Companion {
            public static final Companion $$INSTANCE = new Companion();

            @NotNull
            public static String MMCV_BODY_MODEL = "body";

            @NotNull
            public static String MMCV_FA_MODEL = "fa";

            @NotNull
            public static String MMCV_FACERIG_MODEL = "facerig";

            @NotNull
            public static String MMCV_FD_MODEL_222_BIG = "fd_big";

            @NotNull
            public static String MMCV_FD_MODEL_222_SMALL = "fd_small";

            @NotNull
            public static String MMCV_OD_MODEL = "od";

            @NotNull
            public static String MMCV_SG_MODEL = "sg";

            /**
             * Only the fd_small key has a setter, while the other keys can change only by
             * assigning the public field directly. For example, after
             * setMMCV_FD_MODEL_222_SMALL("x"), both getMMCV_FD_MODEL_222_SMALL() and a direct read
             * of the field give "x" for all callers.
             */
            public final void setMMCV_FD_MODEL_222_SMALL(@NotNull String str) {
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                MMCV_FD_MODEL_222_SMALL = str;
            }

            @NotNull
            public final String getMMCV_BODY_MODEL() {
                return MMCV_BODY_MODEL;
            }

            @NotNull
            public final String getMMCV_FACERIG_MODEL() {
                return MMCV_FACERIG_MODEL;
            }

            @NotNull
            public final String getMMCV_FA_MODEL() {
                return MMCV_FA_MODEL;
            }

            @NotNull
            public final String getMMCV_FD_MODEL_222_BIG() {
                return MMCV_FD_MODEL_222_BIG;
            }

            @NotNull
            public final String getMMCV_FD_MODEL_222_SMALL() {
                return MMCV_FD_MODEL_222_SMALL;
            }

            @NotNull
            public final String getMMCV_OD_MODEL() {
                return MMCV_OD_MODEL;
            }

            @NotNull
            public final String getMMCV_SG_MODEL() {
                return MMCV_SG_MODEL;
            }
        }
    }

    /**
     * The rotation values are multiples of 90 from 0 to 270. Companion repeats them, so a change
     * here must be made in both places to keep the two views equal.
     */
    public interface RotationDegree {
        public static final int Degree0 = 0;
        public static final int Degree180 = 180;
        public static final int Degree270 = 270;
        public static final int Degree90 = 90;
        Companion COMPANION = Companion.$$INSTANCE;

        public static final class Companion {
            public static final int Degree0 = 0;
            public static final int Degree180 = 180;
            public static final int Degree270 = 270;
            public static final int Degree90 = 90;
            public static final Companion $$INSTANCE = new Companion();
        }
    }

    /**
     * Success is 0 and every other code is negative. The named failures run from -1001 through
     * -1013, and -2000 marks an unknown error, so a result below zero always means failure.
     */
    public interface ClientErrorCode {
        public static final int AuthDecodeError = -1003;
        public static final int AuthError = -1002;
        public static final int CVDownloadError = -1001;
        public static final int DestroyThreadError = -1004;
        public static final int Expired = -1007;
        public static final int LevelNotMatch = -1009;
        public static final int LicenceInvalid = -1011;
        public static final int LicenceRevert = -1013;
        public static final int NoBeautyAuth = -1008;
        public static final int NoNetError = -1006;
        public static final int PackageNotMatch = -1010;
        public static final int RenderError = -1005;
        public static final int SoLoadError = -1012;
        public static final int Success = 0;
        public static final int UnknownError = -2000;
        Companion COMPANION = Companion.$$INSTANCE;

        /**
         * This repeats every code of the enclosing interface. When adding or changing a code, keep
         * both lists identical, because callers may read either one.
         */
        public static final class Companion {
            public static final int AuthDecodeError = -1003;
            public static final int AuthError = -1002;
            public static final int CVDownloadError = -1001;
            public static final int DestroyThreadError = -1004;
            public static final int Expired = -1007;
            public static final int LevelNotMatch = -1009;
            public static final int LicenceInvalid = -1011;
            public static final int LicenceRevert = -1013;
            public static final int NoBeautyAuth = -1008;
            public static final int NoNetError = -1006;
            public static final int PackageNotMatch = -1010;
            public static final int RenderError = -1005;
            public static final int SoLoadError = -1012;
            public static final int Success = 0;
            public static final int UnknownError = -2000;
            public static final Companion $$INSTANCE = new Companion();
        }

    }

}
