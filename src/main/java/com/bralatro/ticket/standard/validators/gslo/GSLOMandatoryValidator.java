/*
 * Raises "gsloMandatoryButUnsupported" only when the option is mandatory and checked but not
 * available; every other combination of the three flags clears that message.
 */
package com.bralatro.ticket.standard.validators.gslo;

import com.bralatro.ticket.common.validators.IValidatable;

public class GSLOMandatoryValidator extends BaseGSLOValidator {

    public void validate(IValidatable validatable, boolean isMandatory, boolean isOptionAvailable, boolean isOptionChecked){
        if(isMandatory && isOptionChecked && !isOptionAvailable){
            addValidationMessage(validatable, "gsloMandatoryButUnsupported");
        } else {
            removeValidationMessage(validatable, "gsloMandatoryButUnsupported");
        }
    }
}
