/*
 * ResponseParser subclass typed to String, used for token login replies.
 */
package com.daldero.library.login.viewmodel

import parser.ResponseParser

class UserTokenParser : ResponseParser<String>()
