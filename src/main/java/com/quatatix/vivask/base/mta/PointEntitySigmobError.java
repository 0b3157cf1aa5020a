/*
 * Builds error-tracking entities tagged with action type "9", keeping the error message in this
 * class's own field.
 */
package com.quatatix.vivask.base.mta;

public final class PointEntitySigmobError extends PointEntitySigmob {

    private String errorMessage;

    public static PointEntitySigmobError SigmobError( String category, int code, String message) {

        PointEntitySigmobError entity = new PointEntitySigmobError();

        entity.setAc_type("9");
        entity.setCategory(category);
        // The int code is stored as text, so 404 becomes "404"; unlike ActiveTracking, this
        // factory returns without calling commit().
        entity.setError_code(String.valueOf(code));
        entity.setError_message(message);

        return entity;
    }

    @Override
    public String getError_message() {
        return errorMessage;
    }

    @Override
    public void setError_message(String error_message) {
        errorMessage = error_message;
    }

}
