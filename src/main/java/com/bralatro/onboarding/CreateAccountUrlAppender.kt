/*
 * Builds a sign-up URL by adding a country query parameter, and a language parameter only when the
 * language code is two characters long.
 */
package com.bralatro.onboarding

class CreateAccountUrlAppender(
    private val originalUrl: String
) {
    fun append(countryParam: String,
               userCountry: String,
               languageParam: String,
               clientLanguage: String): String {

        // Always joins with '&', so originalUrl must already contain a query. Example: country=DE
        // and lang=en appends "&country=DE&lang=en", while "pt-BR" drops the language part.
        return "$originalUrl&$countryParam=$userCountry${
            if (clientLanguage.length == 2)
                "&$languageParam=$clientLanguage"
            else
                ""
        }"
    }
}
