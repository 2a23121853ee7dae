/*
 * Holds integer resource identifiers as compile-time constants, grouped by kind into nested holder
 * classes, so other code can refer to strings, views, dimensions, drawables, layouts, colours,
 * attributes and animations by name. The Styleable group pairs each int array of attribute ids
 * with index constants that give the position of one attribute inside that array. All fields are
 * static final, and every class here has only a private constructor.
 */
package it.tellalio.elasticprogressbar;

/**
 * Resource ids used by the library
 */
public final class ResourceIds {
    /**
     * The private constructor stops the holder from being instantiated, so members are reached
     * only statically, as in ResourceIds.Color.red_wine.
     */
    private ResourceIds() {}

    /**
     * Because this nested class is named String, an unqualified String anywhere inside ResourceIds
     * means this class and not java.lang.String, so code added here that needs text must write
     * java.lang.String.
     */
    public static final class String {
        /**
         * Each value is a plain int, so the compiler checks only the name and does not check that
         * the number matches the resource the name suggests.
         */
        public static final int app_name = 2131820613;
        public static final int arrow_data = 2131820615;
        public static final int done = 2131820669;
        public static final int bubble_data = 2131820631;
        public static final int line_data = 2131820733;
        public static final int failed = 2131820686;
        public static final int circle_data = 2131820650;

        private String() {}
    }

    /**
     * The values in this group are not in ascending order, so the order carries no meaning and a
     * new id can go anywhere in the group.
     */
    public static final class Id {
        public static final int intro_view = 2131296834;
        public static final int pathType = 2131297375;
        public static final int progress_download_view = 2131297445;
        public static final int floatType = 2131296720;
        public static final int square = 2131298015;
        public static final int miter = 2131297279;
        public static final int src_atop = 2131298016;
        public static final int src_in = 2131298017;
        public static final int src_over = 2131298018;
        public static final int screen = 2131297956;
        public static final int bevel = 2131296397;
        public static final int intType = 2131296833;
        public static final int multiply = 2131297317;
        public static final int round = 2131297931;
        public static final int butt = 2131296437;
        public static final int add = 2131296336;

        private Id() {}
    }

    public static final class Dimen {
        public static final int fab_margin = 2131165533;
        public static final int activity_vertical_margin = 2131165265;
        public static final int activity_horizontal_margin = 2131165264;

        private Dimen() {}
    }

    public static final class Drawable {
        public static final int vd_start = 2131232033;
        public static final int avd_start = 2131230823;

        private Drawable() {}
    }

    public static final class Layout {
        public static final int view_elasticdownload = 2131493676;

        private Layout() {}
    }

    /**
     * This has the same shadowing as String: inside ResourceIds an unqualified Integer means this
     * class, so boxing code added here must write java.lang.Integer.
     */
    public static final class Integer {
        public static final int enter_animation_duration = 2131361801;

        private Integer() {}
    }

    public static final class Color {
        public static final int green_grass = 2131099978;
        public static final int colorPrimary = 2131099882;
        public static final int orange_salmon = 2131100381;
        public static final int colorAccent = 2131099879;
        public static final int red_wine = 2131100495;
        public static final int colorPrimaryDark = 2131099883;
        public static final int red_wood = 2131100496;

        private Color() {}
    }

    /**
     * The vc_ attributes take consecutive values from 2130969578 to 2130969600. The Styleable
     * arrays below repeat these same numbers, so a change here must also be made there.
     */
    public static final class Attr {
        public static final int vc_autoMirrored = 2130969578;
        public static final int vc_fillAlpha = 2130969579;
        public static final int vc_fillColor = 2130969580;
        public static final int vc_pathData = 2130969581;
        public static final int vc_propertyName = 2130969582;
        public static final int vc_strokeAlpha = 2130969583;
        public static final int vc_strokeColor = 2130969584;
        public static final int vc_strokeLineCap = 2130969585;
        public static final int vc_strokeLineJoin = 2130969586;
        public static final int vc_strokeMiterLimit = 2130969587;
        public static final int vc_strokeWidth = 2130969588;
        public static final int vc_tint = 2130969589;
        public static final int vc_tintMode = 2130969590;
        public static final int vc_translateX = 2130969591;
        public static final int vc_translateY = 2130969592;
        public static final int vc_trimPathEnd = 2130969593;
        public static final int vc_trimPathOffset = 2130969594;
        public static final int vc_trimPathStart = 2130969595;
        public static final int vc_valueFrom = 2130969596;
        public static final int vc_valueTo = 2130969597;
        public static final int vc_valueType = 2130969598;
        public static final int vc_viewportHeight = 2130969599;
        public static final int vc_viewportWidth = 2130969600;
        /**
         * backgroundColor sits outside the vc_ run and is the only entry of
         * Styleable.ColorOptionsView, at index 0.
         */
        public static final int backgroundColor = 2130968649;

        private Attr() {}
    }

    public static final class Anim {
        public static final int morph_arrow = 2130772045;
        public static final int morph_circle = 2130772046;

        private Anim() {}
    }

    /**
     * Each int array lists attribute ids in ascending numeric order, and each Name_attr constant
     * is the position of that attribute within the Name array. Inserting or removing an array
     * entry shifts every later position, so the matching index constants must be renumbered with
     * it.
     */
    public static final class Styleable {
        public static final int[] AnimatedVectorDrawable = new int[]{
            16843161
        };
        public static final int AnimatedVectorDrawable_android_drawable = 0;
        public static final int[] AnimatedVectorDrawableTarget = new int[]{
            16842755, 16843213
        };
        /**
         * name is 0 and animation is 1 because positions follow the ids in the array, 16842755
         * then 16843213, not the order in which the constants are declared.
         */
        public static final int AnimatedVectorDrawableTarget_android_animation = 1;
        public static final int AnimatedVectorDrawableTarget_android_name = 0;
        public static final int[] Animator = new int[]{
            16843073, 16843160, 16843198, 16843199, 16843200, 2130969596, 2130969597, 2130969598
        };
        public static final int Animator_android_duration = 1;
        public static final int Animator_android_interpolator = 0;
        public static final int Animator_android_repeatCount = 3;
        public static final int Animator_android_repeatMode = 4;
        public static final int Animator_android_startOffset = 2;
        /**
         * Worked example: Animator_vc_valueFrom is 5, and Animator[5] is 2130969596, which equals
         * Attr.vc_valueFrom. Positions 6 and 7 likewise hold vc_valueTo and vc_valueType.
         */
        public static final int Animator_vc_valueFrom = 5;
        public static final int Animator_vc_valueTo = 6;
        public static final int Animator_vc_valueType = 7;
        public static final int[] ColorOptionsView = new int[]{
            2130968649
        };
        public static final int ColorOptionsView_backgroundColor = 0;
        /**
         * Index 0 holds 2130969581 (Attr.vc_pathData) and index 1 holds 2130969582
         * (Attr.vc_propertyName), matching the two constants below.
         */
        public static final int[] PropertyAnimator = new int[]{
            2130969581, 2130969582
        };
        public static final int PropertyAnimator_vc_pathData = 0;
        public static final int PropertyAnimator_vc_propertyName = 1;
        public static final int[] VectorDrawable = new int[]{
            16842755, 16843093, 16843097, 16843551, 2130969578, 2130969589, 2130969590, 2130969599, 2130969600
        };
        public static final int VectorDrawable_android_alpha = 3;
        public static final int VectorDrawable_android_height = 1;
        public static final int VectorDrawable_android_name = 0;
        public static final int VectorDrawable_android_width = 2;
        /**
         * autoMirrored is 4 because four smaller ids come first. VectorDrawable[4] is 2130969578,
         * which is Attr.vc_autoMirrored, and positions 5 to 8 hold vc_tint, vc_tintMode,
         * vc_viewportHeight and vc_viewportWidth.
         */
        public static final int VectorDrawable_vc_autoMirrored = 4;
        public static final int VectorDrawable_vc_tint = 5;
        public static final int VectorDrawable_vc_tintMode = 6;
        public static final int VectorDrawable_vc_viewportHeight = 7;
        public static final int VectorDrawable_vc_viewportWidth = 8;
        /**
         * Index 1 holds 2130969581, the same vc_pathData id that sits at index 0 in
         * PropertyAnimator and at index 3 in VectorDrawablePath. An index therefore means
         * something only together with its own array.
         */
        public static final int[] VectorDrawableClipPath = new int[]{
            16842755, 2130969581
        };
        public static final int VectorDrawableClipPath_android_name = 0;
        public static final int VectorDrawableClipPath_vc_pathData = 1;
        public static final int[] VectorDrawableGroup = new int[]{
            16842755, 16843189, 16843190, 16843556, 16843557, 16843558, 2130969591, 2130969592
        };
        public static final int VectorDrawableGroup_android_name = 0;
        public static final int VectorDrawableGroup_android_pivotX = 1;
        public static final int VectorDrawableGroup_android_pivotY = 2;
        /**
         * The constants are declared in name order but hold array positions, which is why rotation
         * is 5 while scaleX and scaleY are 3 and 4.
         */
        public static final int VectorDrawableGroup_android_rotation = 5;
        public static final int VectorDrawableGroup_android_scaleX = 3;
        public static final int VectorDrawableGroup_android_scaleY = 4;
        public static final int VectorDrawableGroup_vc_translateX = 6;
        public static final int VectorDrawableGroup_vc_translateY = 7;
        /**
         * The array has thirteen entries, at positions 0 to 12. After the id at 0, positions 1 to
         * 12 hold vc_ ids in ascending order, from 2130969579 (vc_fillAlpha) to 2130969595
         * (vc_trimPathStart). It skips vc_propertyName and the ids from vc_tint to vc_translateY.
         */
        public static final int[] VectorDrawablePath = new int[]{
            16842755, 2130969579, 2130969580, 2130969581, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969593, 2130969594, 2130969595
        };
        public static final int VectorDrawablePath_android_name = 0;
        public static final int VectorDrawablePath_vc_fillAlpha = 1;
        public static final int VectorDrawablePath_vc_fillColor = 2;
        public static final int VectorDrawablePath_vc_pathData = 3;
        public static final int VectorDrawablePath_vc_strokeAlpha = 4;
        public static final int VectorDrawablePath_vc_strokeColor = 5;
        public static final int VectorDrawablePath_vc_strokeLineCap = 6;
        public static final int VectorDrawablePath_vc_strokeLineJoin = 7;
        public static final int VectorDrawablePath_vc_strokeMiterLimit = 8;
        public static final int VectorDrawablePath_vc_strokeWidth = 9;
        /**
         * trimPathEnd comes before trimPathOffset and trimPathStart because positions follow id
         * order: 2130969593, 2130969594, 2130969595.
         */
        public static final int VectorDrawablePath_vc_trimPathEnd = 10;
        public static final int VectorDrawablePath_vc_trimPathOffset = 11;
        public static final int VectorDrawablePath_vc_trimPathStart = 12;

        private Styleable() {}
    }
}
