// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model ValidateAccountModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * State of an account, looked up by mail.
 */
public class ValidateAccountModel {
    private String email;
    private Boolean emailexist;
    private Boolean emailconfirmed;
    private Long registrationtimestamp;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getEmailexist() {
        return emailexist;
    }

    public void setEmailexist(Boolean emailexist) {
        this.emailexist = emailexist;
    }

    public Boolean getEmailconfirmed() {
        return emailconfirmed;
    }

    public void setEmailconfirmed(Boolean emailconfirmed) {
        this.emailconfirmed = emailconfirmed;
    }

    public Long getRegistrationtimestamp() {
        return registrationtimestamp;
    }
}
