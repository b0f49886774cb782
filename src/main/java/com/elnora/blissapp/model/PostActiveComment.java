/*
 * Holds the form state for one comment post as String fields, all set by the constructor:
 * isnursing, IsUrgent and IsFollow start as "0", the rest as "". Most setters store their argument
 * as given; the two attachment setters instead build a comma-separated id list across calls, and
 * updateMessageImageCount feeds the first of them. Unlike most model classes here, it is not
 * Serializable.
 */
package com.elnora.blissapp.model;

public class PostActiveComment 
{

		   private String postedby; 
		   private String comment; 
		   private String preority1;
		   private String commid;
		   private String isnursing;
		   private String IsPhysicianNote;
		   private String Postedfor123;
		   private String postedtype;
		   private String IsUrgent;
		   private String IsFollow;
		   private String IsDonotCarerec; 
		   /**
		    * attachreportsidsC and attachdocvalsnew accumulate across setter calls, so reusing one
		    * instance for a second post carries the earlier ids over unless each is first set to
		    * "".
		    */
		   private String attachreportsidsC; 
		   private String regard; 
		   private String attachdocvalsnew;
		   private String cmfeature;
		   private String sentviasemail;
		   private String cf_taskinfo;
		   private String cf_tasknotify;
		   private String cf_taskcompleteby;
		   private String taskcategory; 
		   private String assigneeto;
		   private String sentviapopup;
		   private String sentvias;
		   private String cf_assigntask;
		   
		   
			public PostActiveComment()
			{
				postedby 		         	="";
				comment					    ="";
				preority1			    	="";
				cmfeature			    	="";
				commid				        ="";
				// These three start as "0" rather than "", so a caller reading them before any
				// setter runs sees "0".
				isnursing			        ="0";
				IsPhysicianNote			    ="";
				Postedfor123			    ="";
				postedtype            		="";
				IsUrgent			        ="0";
				IsFollow                  	="0";
				IsDonotCarerec			    ="";
				attachreportsidsC           ="";
				regard			            ="";
				attachdocvalsnew			="";
				taskcategory				= "";
				assigneeto				    = "";
				sentviasemail				= "";
				sentvias				    = "";
				cf_tasknotify				= "";
				cf_taskcompleteby			= "";
				cf_assigntask				= "";
				cf_taskinfo				    = "";
				sentviapopup				= "";
			}
		   
		   
		   
		   	public String getPostedby() {
				return postedby;
			}
			public void setPostedby(String postedby) {
				this.postedby = postedby;
			}
			public String getComment() {
				return comment;
			}
			public void setComment(String comment) {
				this.comment = comment;
			}
			public String getPreority1() {
				return preority1;
			}
			public void setPreority1(String preority1) {
				this.preority1 = preority1;
			}
			public String getCmfeature() {
				return cmfeature;
			}
			public void setCmfeature(String cmfeature) {
				this.cmfeature = cmfeature;
			}
			public String getCommid() {
				return commid;
			}
			public void setCommid(String commid) {
				this.commid = commid;
			}
			public String getIsnursing() {
				return isnursing;
			}
			public void setIsnursing(String isnursing) {
				this.isnursing = isnursing;
			}
		
			public String getIsPhysicianNote() {
				return IsPhysicianNote;
			}
			public void setIsPhysicianNote(String isPhysicianNote) {
				IsPhysicianNote = isPhysicianNote;
			}
			public String getPostedfor123() {
				return Postedfor123;
			}
			public void setPostedfor123(String postedfor123) {
				Postedfor123 = postedfor123;
			}
			public String getPostedtype() {
				return postedtype;
			}
			public void setPostedtype(String postedtype) {
				this.postedtype = postedtype;
			}
			public String getIsUrgent() {
				return IsUrgent;
			}
			public void setIsUrgent(String isUrgent) {
				IsUrgent = isUrgent;
			}
			public String getIsFollow() {
				return IsFollow;
			}
			public void setIsFollow(String isFollow) {
				IsFollow = isFollow;
			}
			public String getIsDonotCarerec() {
				return IsDonotCarerec;
			}
			public void setIsDonotCarerec(String isDonotCarerec) {
				IsDonotCarerec = isDonotCarerec;
			}
			public String getAttachreportsidsC() {
				return attachreportsidsC;
			}
			// A single id is appended to the list, a comma-separated list replaces it, an empty value clears it.
			public void setAttachreportsidsC(String attachreportsidsC) {
				// The argument must be non-null, since contains is called on it first. Starting
				// from the default "", appending "12" gives ",12", and a later "15" gives
				// ",12,15"; passing "3,4" replaces all of it with "3,4".
				if(!attachreportsidsC.contains(","))
				{
					// Only reached for text without a comma; an empty string resets the list
					// instead of appending an empty entry.
					if(attachreportsidsC.equals(""))
					{
						this.attachreportsidsC ="";
					}
					else{
						// Appending does not check for duplicates, so passing the same id twice
						// stores it twice, for example ",12,12".
						this.attachreportsidsC =  this.attachreportsidsC +","+attachreportsidsC;
					}
				}
				else {
					// Any value containing a comma, even one like ",5", overwrites the current
					// list entirely, so a caller adding to a list this way must pass the whole
					// list, not a fragment.
					this.attachreportsidsC = attachreportsidsC;
				}
			}
			public String getRegard() {
				return regard;
			}
			public void setRegard(String regard) {
				
				this.regard = regard;
			}
			public String getAttachdocvalsnew() {
				return attachdocvalsnew;
			}
			// Same append/replace/clear rule as setAttachreportsidsC.
			public void setAttachdocvalsnew(String attachdocvalsnew) {
				// The argument must be non-null here too; from "", adding "a" and then "b" yields
				// ",a,b".
				if(!attachdocvalsnew.contains(","))
				{
					if(attachdocvalsnew.equals(""))
					{
						
						this.attachdocvalsnew ="";
					}
					else{
						this.attachdocvalsnew =  this.attachdocvalsnew+","+attachdocvalsnew;
					}
				}
				else {
					
					this.attachdocvalsnew = attachdocvalsnew;
				}
			}
			public String getTaskcategory() {
				return taskcategory;
			}
			public void setTaskcategory(String taskcategory) {
				this.taskcategory = taskcategory;
			}
			public String getAssigneeto() {
				return assigneeto;
			}
			public void setAssigneeto(String assigneeto) {
				this.assigneeto = assigneeto;
			}
			public String getSentviasemail() {
				return sentviasemail;
			}
			public void setSentviasemail(String sentviasemail) {
				this.sentviasemail = sentviasemail;
			}
			public String getSentvias() {
				return sentvias;
			}
			public void setSentvias(String sentvias) {
				this.sentvias = sentvias;
			}
			public String getCf_tasknotify() {
				return cf_tasknotify;
			}
			public void setCf_tasknotify(String cf_tasknotify) {
				this.cf_tasknotify = cf_tasknotify;
			}
			public String getCf_taskcompleteby() {
				return cf_taskcompleteby;
			}
			public void setCf_taskcompleteby(String cf_taskcompleteby) {
				this.cf_taskcompleteby = cf_taskcompleteby;
			}
			public String getCf_assigntask() {
				return cf_assigntask;
			}
			public void setCf_assigntask(String cf_assigntask) {
				this.cf_assigntask = cf_assigntask;
			}
			public String getCf_taskinfo() {
				return cf_taskinfo;
			}
			public void setCf_taskinfo(String cf_taskinfo) {
				this.cf_taskinfo = cf_taskinfo;
			}
			public String getSentviapopup() {
				return sentviapopup;
			}
			public void setSentviapopup(String sentviapopup) {
				this.sentviapopup = sentviapopup;
			}

			/**
			 * Delegates to setAttachreportsidsC, so attech_C follows its append, replace or clear
			 * rule, and attachdocvalsnew is left unchanged.
			 */
			public void updateMessageImageCount(String attech_C, int position) {
				this.setAttachreportsidsC(attech_C);
			}
			
}
