/*
 * Defines one permission name as a string constant, nested under a permission class.
 */
package jp.co.brilavia.transfomers;

public final class Manifest { 
    public static final class permission {
        public static final String C2D_MESSAGE="jp.co.brilavia.transfomers.permission.C2D_MESSAGE";
    }
}
