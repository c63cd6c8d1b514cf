// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model EmailOtpModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * Answer to a request for, or a check of, an e-mail code.
 */
public class EmailOtpModel {
    private Boolean success;

    public boolean isSuccess() {
        return success != null && success;
    }
}
